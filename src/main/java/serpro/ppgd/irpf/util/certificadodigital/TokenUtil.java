/*
 * Writes token driver configuration files into a hidden directory under the user's home.
 * configurarTokens reads an OS-specific JSON list of name and library pairs from the classpath and
 * collects the library paths already named in existing .cfg files there. It then writes one new
 * properties-style file for each listed library that exists as a regular file and is not already
 * named.
 */
package serpro.ppgd.irpf.util.certificadodigital;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.FileUtils;

import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

public class TokenUtil {
	
	/**
	 * Gson fills one instance per JSON array entry; library holds the driver's file path.
	 */
	public class TokenDriverConfig {
		
		private String name;
		private String library;
		
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getLibrary() {
			return library;
		}
		public void setLibrary(String library) {
			this.library = library;
		}
		
	}
	
	public static void main(String[] args) {
	}
	
	protected final String 	CONFIG_FILES_DIRECTORY_PATH = System.getProperty("user.home");
	protected final String 	CONFIG_FILES_DIRECTORY_NAME = ".receitanet";
	protected final String	PROPERTIE_NAME_LIBRARY = "library";
	protected final String	PROPERTIE_NAME_NAME = "name";
	protected final String	CONFIG_FILE_EXT = ".cfg";
	protected final String	CONFIG_FILE_PREFIX = "token_config_";
	protected final String	CONFIG_FILE_DESC = "#Gerado automaticamente pelo PGD IRPF\n";
	
	public void configurarTokens() {
		
		Gson gson = new Gson();
		Type type = new TypeToken<ArrayList<TokenDriverConfig>>() {}.getType();
		List<TokenDriverConfig> configs = null;
		
		String configsFileName = null;
		
		UtilitariosArquivo.getPathLib();
		
		// configsFileName stays null on any system none of these checks match.
		if(FabricaUtilitarios.isWindows()) {
			configsFileName = "tokens-windows.config";
		}else if(FabricaUtilitarios.isMac()) {
			configsFileName = "tokens-mac.config";
		}else if(FabricaUtilitarios.isLinux()) {
			configsFileName = "tokens-linux.config";
		}
		
		
		InputStream configsFileIS = this.getClass().getClassLoader().getResourceAsStream(configsFileName);
		
		
		// With no resource found, configs stays null and nothing is written, although existing
		// files are still scanned.
		if(configsFileIS != null) {
			
			try (Reader reader = new InputStreamReader(configsFileIS)) {
				System.out.println("Lendo arquivo de configuracao de tokens: "+configsFileName);
				try {
					configs = gson.fromJson(reader, type);
				}finally {
					reader.close();
				}
			}catch(IOException e) {
				LogPPGD.erro(e.getMessage());
			}
		}
		
		File tokensConfigFilesDirectory = new File(CONFIG_FILES_DIRECTORY_PATH, CONFIG_FILES_DIRECTORY_NAME);

		
		// listFiles returns null when the directory is missing or unreadable, which is why the
		// loop below is guarded.
		File[] preConfigFiles = tokensConfigFilesDirectory.listFiles(new FileFilter() {		
			@Override
			public boolean accept(File pathname) {
				return (pathname.isFile() && pathname.getName().endsWith(CONFIG_FILE_EXT));
			}
		});
		
		// Drivers already referenced by existing config files are not configured again
		ArrayList<File> preConfigDrivers = new ArrayList<>();
		
		if(preConfigFiles != null) {
			for(File preConfigFile : preConfigFiles) {
				Properties propriedades = new Properties();
				try {
					// Backslashes are doubled because Properties.load treats them as escapes, so a
					// Windows path such as C:\x\lib.dll is read back intact.
					propriedades.load(new StringReader(FileUtils.readFileToString(preConfigFile).replace("\\", "\\\\")));
					String preConfigDriver = propriedades.getProperty(PROPERTIE_NAME_LIBRARY);
					if(preConfigDriver != null && !preConfigDriver.isEmpty()) {
						// Kept as File objects so contains below compares them with File.equals
						// rather than raw strings.
						preConfigDrivers.add(new File(preConfigDriver));
					}	
				} catch (IOException e) {
					LogPPGD.erro(e.getMessage());
				}
			}
		}

		if(configs != null) {
		
			// The millisecond timestamp makes each file name unique and is incremented after each
			// file, so a start of 1000 yields token_config_1000.cfg, then token_config_1001.cfg.
			long time = new Date().getTime();
			
			for(TokenDriverConfig config : configs) {
				
				// A JSON entry without a library makes new File throw NullPointerException.
				File driveFile = new File(config.getLibrary());
			
				if(driveFile.isFile() && !preConfigDrivers.contains(driveFile)) {
					System.out.println("Driver localizado: "+driveFile.getAbsolutePath());
					
					File arqConfig = new File(tokensConfigFilesDirectory, CONFIG_FILE_PREFIX + time + CONFIG_FILE_EXT);
					
					// Values are written unescaped, matching the backslash doubling used when
					// reading.
					String strConfig = CONFIG_FILE_DESC + "\n\n";
					strConfig += PROPERTIE_NAME_NAME +
							     "=" + config.getName() +
								 "\n";
					strConfig += PROPERTIE_NAME_LIBRARY +
							     "=" + config.getLibrary();
					
					System.out.println("Criando arquivo de configuracao: "+arqConfig.getAbsolutePath());
					
					try {
						// A failed write is only logged; the loop goes on with the next entry.
						FileUtils.writeStringToFile(arqConfig, strConfig);
					} catch (IOException e) {
						LogPPGD.erro(e.getMessage());
					}
					
					time++;
					
				}
				
			}
			
		}
		
	}

}
